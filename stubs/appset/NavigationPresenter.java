// Stands in for gms AppSet fallback client.
package appset;

public class NavigationPresenter {
    public Object context;
    public static android.content.SharedPreferences preferences(android.content.Context context) { return context.getSharedPreferences("app_set_id_storage", 0); }
    /**
     * Always fails; the library returns one.
     */
    public tasks.Task getAppSetIdInfo() { tasks.Task t = new tasks.Task(); t.setException(new Exception("no app set id")); return t; }
}
