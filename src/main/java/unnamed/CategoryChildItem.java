/*
 * Serializable record for one subcategory: name, icon drawable name, own id, parent category id
 * and a type number. CategoryPickerAdapter shows it as a child row and sends it back in a
 * broadcast when it is tapped.
 */
package unnamed;

import java.io.Serializable;

public class CategoryChildItem implements Serializable {
    private String name;
    private String iconName;
    private int id;
    private int parentId;
    private int type;
    /**
     * Fixed at 1, matching the picker's child view type; the adapter picks the row type with
     * instanceof, not from this field.
     */
    private int viewType = 1;

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconName() {
        return iconName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getType() {
        return type;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }
}
