package com.briroro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;

import java.io.IOException;

/**
 * The texts of the game, read once from the strings file; a key the file lacks comes back as the
 * key itself.
 */
public class LanguagesManager {
	private static final String STRINGS_FILE = "strings.properties";
	/**
	 * Created lazily and without synchronization. The first call must come after Gdx.files is set.
	 */
	private static LanguagesManager mInstance;

	private ObjectMap<String, String> mStrings = new ObjectMap<String, String>();

	private LanguagesManager() {
		try {
			PropertiesUtils.load(mStrings, Gdx.files.internal(STRINGS_FILE).reader("UTF-8"));
		} catch (IOException e) {
			// A read failure becomes an unchecked exception, so getInstance declares none.
			throw new GdxRuntimeException(e);
		}
	}

	public static LanguagesManager getInstance() {
		if (mInstance == null) {
			mInstance = new LanguagesManager();
		}
		return mInstance;
	}

	public String getString(String key) {
		// A missing key comes back as the key itself, never as null.
		return mStrings.get(key, key);
	}
}
