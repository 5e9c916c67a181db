package app.history2;

/**
 * A history page's select mode: enter or leave it, select or clear all, delete the selection.
 */
public interface PanelListener {
  void setAllSelected(boolean selected);
  void deleteSelected();
  void exitSelectMode();
  void enterSelectMode();
}
