// Stands in for appcompat ToolbarActionBar's menu callback.
package toolbar;

public class MenuCallback {
    public ActionBar actionBar;
    public WindowCallback windowCallback;
    public static class ActionBar { public Decor decor; }
    public interface Decor { boolean isOverflowMenuShowing(); }
}
