/*
 * Keeps a TextInputLayout in step with its EditText. After each edit it refreshes the label,
 * counter and placeholder through TextFieldAccess. When the text loses lines, it puts back the
 * minimum height the layout recorded for the EditText.
 */
package ui.textinput.endicon;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextFieldAccess;
import com.google.android.material.textfield.TextInputLayout;

public final class EditTextLineWatcher implements TextWatcher
{
	public final TextInputLayout textInputLayout;
	public final EditText editText;
	/**
	 * Line count seen after the previous edit; it starts at the count when the watcher is created.
	 */
	public int lastLineCount;
	
	public EditTextLineWatcher(TextInputLayout layout, EditText editText)
	{
		textInputLayout = layout;
		this.editText = editText;
		lastLineCount = editText.getLineCount();
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void afterTextChanged(Editable charSequence)
	{
		// The flag passed here is false while the layout is restoring saved state.
		TextFieldAccess.updateLabelState(textInputLayout, !TextFieldAccess.restoringSavedState(textInputLayout));
		if (textInputLayout.isCounterEnabled()) {
			TextFieldAccess.updateCounter(textInputLayout, charSequence);
		}
		
		if (TextFieldAccess.placeholderEnabled(textInputLayout)) {
			TextFieldAccess.updatePlaceholderText(textInputLayout, charSequence);
		}
		
		// Restore the minimum height once the text has fewer lines than before
		int lineCount = editText.getLineCount();
		
		if (lineCount != lastLineCount)
		{
			// For example, going from 3 lines to 2 resets the minimum height, while going from 2
			// lines to 4 only records 4.
			if (lineCount < lastLineCount)
			{
				
				int min = ViewCompat.getMinimumHeight(editText);
				
				if (min != TextFieldAccess.originalEditTextMinimumHeight(textInputLayout))
				{
					editText.setMinimumHeight(TextFieldAccess.originalEditTextMinimumHeight(textInputLayout));
				}
			}
			
			lastLineCount = lineCount;
		}
	}
}
