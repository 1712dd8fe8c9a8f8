package unnamed;

import java.io.Serializable;

/**
 * Serializable because DailyTransactionAdapter puts it in a Bundle for the edit screen. Every
 * field is a primitive or a String.
 */
public class TransactionItem implements Serializable {
    private double amount;
    private int type;
    private String name;
    private String iconName;
    private String note;
    /**
     * The adapter displays amountText as the shown amount, while the numeric amount decides only
     * the text color.
     */
    private String amountText;
    private int position;

    public String getName() {
        return name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;

    }

    public void setPosition(int position){
        this.position = position;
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

    public double getAmount() {
        return amount;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getType(){
        return type;
    }
    public int getPosition(){
        return position;
    }

    public String getIconName() {
        return iconName;
    }
}
