/*
 * Stand-in for MaterialSearchView (com.miguelcatalan.materialsearchview is not served): a search field that lies
 * over the toolbar, closed (GONE) until shown. Behind the typed text a second TextView shows the suggested
 * completion; below it a list shows the suggestions, filtered as the text changes. The two children carry the
 * app's ids R.id.searchTextView and R.id.searchSuggestionHint (res/values/ids.xml), which the app looks up.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mimero.android.R;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** The shown and closed callbacks, which the app leaves at their defaults. */
    public interface SearchViewListener {
    }

    private final EditText searchText;
    private final TextView hintText;
    private final ListView suggestions;
    private OnQueryTextListener queryListener;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        searchText = new EditText(context);
        searchText.setId(R.id.searchTextView);
        searchText.setBackground(null);
        searchText.setHint("Search");
        searchText.setSingleLine(true);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setPadding(padding, padding, padding, padding);
        hintText = new TextView(context);
        hintText.setId(R.id.searchSuggestionHint);
        hintText.setSingleLine(true);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchText.getTextSize());
        hintText.setTextColor(searchText.getHintTextColors());
        hintText.setPadding(padding, padding, padding, padding);
        FrameLayout field = new FrameLayout(context);
        field.addView(hintText);
        field.addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        suggestions = new ListView(context);
        suggestions.setVisibility(GONE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(field);
        column.addView(suggestions);
        addView(column);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChanged(s.toString());
            }
        });
        searchText.setOnEditorActionListener((view, actionId, event) -> {
            submit();
            return true;
        });
        setVisibility(GONE);
    }

    private void textChanged(String text) {
        ListAdapter adapter = suggestions.getAdapter();
        if (adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(text);
        }
        suggestions.setVisibility(text.isEmpty() ? GONE : VISIBLE);
        if (queryListener != null) {
            queryListener.onQueryTextChange(text);
        }
    }

    private void submit() {
        if (queryListener != null) {
            // The listener's return value is ignored, so the search stays open after a submit; the
            // library closes the search and clears the text when there is no listener or it
            // returns false.
            queryListener.onQueryTextSubmit(searchText.getText().toString());
        }
    }

    public boolean isSearchOpen() {
        return open;
    }

    public void showSearch() {
        open = true;
        setVisibility(VISIBLE);
        searchText.requestFocus();
        inputMethodManager().showSoftInput(searchText, 0);
    }

    public void closeSearch() {
        open = false;
        searchText.setText("");
        searchText.clearFocus();
        inputMethodManager().hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        setVisibility(GONE);
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchText.setText(query);
        searchText.setSelection(searchText.length());
        if (submit) {
            submit();
        }
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    /**
     * Unlike the library's MaterialSearchView, which keeps this listener and calls it when the
     * search opens and closes, this stub ignores it.
     */
    public void setOnSearchViewListener(SearchViewListener listener) {
    }

    /** A new list of suggestions is filtered by the text already typed. */
    public void setAdapter(ListAdapter adapter) {
        suggestions.setAdapter(adapter);
        if (adapter instanceof Filterable && searchText.length() > 0) {
            ((Filterable) adapter).getFilter().filter(searchText.getText());
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestions.setOnItemClickListener(listener);
    }

    public void setSuggestionBackground(Drawable background) {
        suggestions.setBackground(background);
    }

    /** The app passes null: no close button. */
    public void setCloseIcon(Drawable icon) {
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
