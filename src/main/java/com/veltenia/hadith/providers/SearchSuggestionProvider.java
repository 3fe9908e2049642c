/*
 * Records recent search queries for suggestions. AUTHORITY is this class's full name, and
 * SettingsFragment uses AUTHORITY and MODE to clear the history.
 */
package com.veltenia.hadith.providers;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

  public final static String AUTHORITY = SearchSuggestionProvider.class.getName();
  public final static int MODE = DATABASE_MODE_QUERIES;

  public SearchSuggestionProvider() {
    setupSuggestions(AUTHORITY, MODE);
  }
}
