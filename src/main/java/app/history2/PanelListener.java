package app.history2;

/**
 * Callbacks for open or close toggles, show, hide and refresh of a panel.
 */
public interface PanelListener {
  void onToggle(boolean open);
  void onShow();
  void onHide();
  void onRefresh();
}
