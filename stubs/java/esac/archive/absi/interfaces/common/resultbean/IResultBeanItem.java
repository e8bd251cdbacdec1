/*
 * Stand-in for the archive framework's result beans (stubs/): one record of a result.
 */
package esac.archive.absi.interfaces.common.resultbean;

/**
 * One record of a result bean.
 */
public interface IResultBeanItem {
}
