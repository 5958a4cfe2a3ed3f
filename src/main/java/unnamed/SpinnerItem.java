/*
 * Plain value holder for a spinner row: position, id, text and hint. Text starts as an empty
 * string while hint starts null, and position and id start at 0.
 */
package unnamed;

public class SpinnerItem {
    private int position = 0;
    private int id = 0;
    private String text = "";
    private String hint;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int n) {
        this.position = n;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getText() {
        return this.text;
    }

    public String getHint() {
        return this.hint;
    }
}
