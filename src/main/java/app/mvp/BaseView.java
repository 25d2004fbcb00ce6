/*
 * Minimal view contract: presenters report a numeric status through setStatus.
 */
package app.mvp;

public interface BaseView {
  void setStatus(int state);
}
