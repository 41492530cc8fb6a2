// Stands in for appcompat MenuBuilder as a menu key.
package menu;

public class MenuModel {
}
