package unnamed;

import java.io.Serializable;

/**
 * Serializable because CategoryPickerAdapter broadcasts it inside a Bundle. The adapter chooses
 * the row type by class, not by viewType.
 */
public class CategoryHeaderItem implements Serializable{
    private String name;
    private String iconName;
    private int sortOrder;
    private int parentId;
    private int categoryId;
    /**
     * Holds 0, the same value as the adapter's header type, but nothing shown here reads it.
     */
    private int viewType = 0;

    public String getName() {
        return name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconName() {
        return iconName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getParentId() {
        return parentId;
    }
}
