/*
 * Lets a game's EditView be typed into through one Android EditText laid over the game view.
 * openKeyboard configures and shows that field on the UI thread, and the same EditText is reused
 * for every open. Each text change, and the keyboard's next or done action or BACK, is posted back
 * to the listener on the GL thread. The target field links the two sides: while it is null nothing
 * is forwarded, and finish and closeKeyboard clear it before the field is hidden.
 */
package com.evdevel.libgdx.android;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.evdevel.libgdx.android.interfaces.EditInterface;

/**
 * Lets the player type into an EditView through a real Android text field and soft keyboard. The
 * field is set up on the UI thread; its text and the keyboard's next/done go back to the EditView
 * on the GL thread.
 */
public class AndroidEditInterface implements EditInterface {
	private final AndroidApplication app;
	/**
	 * Created by getEditText on the first openKeyboard and kept for later opens.
	 */
	private EditText editText;
	/** The EditView being typed into; only touched on the UI thread. */
	private KeyBoardListener target;

	public AndroidEditInterface(AndroidApplication app) {
		this.app = app;
	}

	@Override
	public void openKeyboard(final KeyBoardListener target, final String text, final String hint,
			final boolean password, final int maxLength, final boolean hasNext) {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText edit = getEditText();
				// Cleared before setText so the change that setText fires reaches no listener,
				// neither the previous EditView nor the new one getting its own text echoed back.
				AndroidEditInterface.this.target = null;
				edit.setInputType(InputType.TYPE_CLASS_TEXT
						| (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
				// A maxLength of zero or less installs no filter, which also drops any limit left
				// from an earlier open.
				edit.setFilters(maxLength > 0 ? new InputFilter[] { new InputFilter.LengthFilter(maxLength) }
						: new InputFilter[0]);
				edit.setImeOptions(hasNext ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
				edit.setHint(hint);
				edit.setText(text);
				// Puts the cursor after the last character of the restored text.
				edit.setSelection(edit.length());
				AndroidEditInterface.this.target = target;
				edit.setVisibility(View.VISIBLE);
				edit.requestFocus();
				getInputMethodManager().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	@Override
	public void closeKeyboard() {
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
	}

	private void close() {
		// Once the target is cleared, any later input in the field is no longer forwarded.
		target = null;
		if (editText != null) {
			getInputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
			editText.clearFocus();
			editText.setVisibility(View.GONE);
		}
	}

	/** Ends the typing with the keyboard's action; BACK counts as done. */
	private void finish(final boolean next) {
		// Read before close clears it, so the action still reaches the EditView that was being
		// edited.
		final KeyBoardListener listener = target;
		close();
		if (listener != null) {
			// postRunnable moves the callback onto the GL thread, where the listener is meant to
			// run.
			app.postRunnable(new Runnable() {
				@Override
				public void run() {
					listener.onAction(next);
				}
			});
		}
	}

	private InputMethodManager getInputMethodManager() {
		return (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** The text field, added over the game view on first use. */
	private EditText getEditText() {
		if (editText == null) {
			editText = new EditText(app);
			editText.setSingleLine(true);
			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Read on the UI thread, and the text is copied to a String before posting,
					// because the Editable keeps changing.
					final KeyBoardListener listener = target;
					if (listener != null) {
						final String text = s.toString();
						app.postRunnable(new Runnable() {
							@Override
							public void run() {
								listener.onTextChanged(text);
							}
						});
					}
				}
			});
			editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Any action other than NEXT, including DONE, is reported as done.
					finish(actionId == EditorInfo.IME_ACTION_NEXT);
					return true;
				}
			});
			editText.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode != KeyEvent.KEYCODE_BACK) {
						return false;
					}
					// Both the DOWN and UP events of BACK are consumed, but finish runs once, on
					// UP.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						finish(false);
					}
					return true;
				}
			});
			// Full width, wrapped height, pinned to the top of the activity's content.
			app.addContentView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		return editText;
	}
}
