package com.evdevel.gdx.gui.interfaces;

/**
 * The platform's text input, driven by EditView: the platform shows its own input field and
 * keyboard, and hands the text back to the EditView.
 */
public interface KeyBoardInterface {
	/**
	 * Called on the GL thread when an EditView is tapped.
	 * 
	 * @param hasNext whether the keyboard offers "next" instead of "done"
	 */
	void openKeyboard(KeyBoardListener target, String text, String hint, boolean password, int maxLength, boolean hasNext);

	void closeKeyboard();

	/**
	 * Implemented by EditView; the platform calls it on the GL thread.
	 */
	interface KeyBoardListener {
		void onTextChanged(String text);

		/**
		 * @param next true for the keyboard's "next" action, false for "done"
		 */
		void onAction(boolean next);
	}
}
