// Part of the phone stand-in: Robolectric's ContentResolver calls a provider's old 5-argument
// query, which DocumentsProvider makes final and refuses. This shadow routes it to the Bundle form
// of query, as the phone's ContentResolver does, so that DocumentsProvider stand-ins answer.
package com.talvebex.tools.host;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DocumentsProvider.class)
public class ShadowDocumentsProvider {

	@RealObject
	private DocumentsProvider realObject;

	@Implementation
	protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Drops selection, selectionArgs and sortOrder; the phone's ContentResolver packs them
		// into the Bundle instead.
		return realObject.query(uri, projection, (Bundle) null, null);
	}
}
