/*
 * Serializable record of one transaction as shown in the daily list: category name, icon drawable
 * name, note, ready-made amount text, a type number, and its own and parent ids. Being
 * Serializable lets the adapter put it in a Bundle for the edit screen.
 */
package unnamed;

import java.io.Serializable;

public class TransactionItem implements Serializable {
    /**
     * Stored as a double but compared with whole numbers. The adapter tests it with == 2, so any
     * value that is not exactly 2.0 gets the expense color.
     */
    private double type;
    private int parentId;
    private String name;
    /**
     * Resolved to a drawable by name when the row is bound; getIdentifier returns 0 for an unknown
     * name.
     */
    private String iconName;
    private String note;
    /**
     * The adapter displays amountText as the shown amount, while the type (1 expense, 2 income)
     * decides only the text color.
     */
    private String amountText;
    private int id;

    public String getName() {
        return name;
    }

    public void setType(double type) {
        this.type = type;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;

    }

    public void setId(int id){
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAmountText() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public double getType() {
        return type;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getParentId(){
        return parentId;
    }
    public int getId(){
        return id;
    }

    public String getIconName() {
        return iconName;
    }
}
