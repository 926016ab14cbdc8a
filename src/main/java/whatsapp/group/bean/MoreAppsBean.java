/*
 * One catalog entry: id, tital, description, icon URL and package name.
 */
package whatsapp.group.bean;

public class MoreAppsBean {
    public String id;
    public String tital;
    public String description;
    public String icon;
    public String pck;
}
