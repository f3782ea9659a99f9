/*
 * Area holds a rectangle as left, top, right and bottom coordinates, plus a sprite id, three text
 * fields and the Screen that owns it; Button2, ScrollPanel and Slot extend it. Bounds are stored
 * exactly as given, and nothing checks that left is at most right or that top is at most bottom.
 */
package ui;

public class Area {
    /**
     * The id stays -1 and the strings keep these defaults when the constructor used takes no id or
     * text.
     */
    public int
        spriteId = -1,
        left,
        top,
        right,
        bottom;

    public String
        text = "",
        label = "",
        value = "0";
        
    public Screen owner;

    Area(){}

    Area(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    

    public Area(Screen screen, int id, int left, int top, int right, int bottom) {
        this(left, top, right, bottom);
        this.spriteId = id;
        owner = screen;
    }

    public Area(Screen screen, int id, String label, String text, String value, int left, int top,
            int right, int bottom) {
        this(left, top, right, bottom);
        this.spriteId = id;
        this.label=label;
        this.text=text;
        this.value=value;
        owner = screen;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "id= " + spriteId + " left= " + left + " top= " + top + " right= " + right
                + " bottom= " + bottom;
    }

}
