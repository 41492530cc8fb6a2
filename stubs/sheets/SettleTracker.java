// Stands in for Material SideSheetBehavior.StateSettlingTracker.
package sheets;

public class SettleTracker {
    public Object behavior;
    public drag.DragHelper dragHelper;
    public boolean posted;
    public int targetState;
    /**
     * Empty here; Material's tracker keeps settling the sheet.
     */
    public void settleTo(int state) {}
}
