/*
 * Single string with a getter and setter; text starts null.
 */
package unnamed;

public class TextHolder {
	public String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
