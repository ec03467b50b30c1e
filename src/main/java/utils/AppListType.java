package utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import models.SavedApp;

/**
 * The saved list's type, for Gson.
 */
public final class AppListType extends TypeToken<ArrayList<SavedApp>> {
}
