/*
 * Opens the inherited reader screen for a book known only by its id. It packs into the intent
 * extras that the reader activity reads: a collected flag, the shelf flag, a default book built
 * from the id, and a chapter position.
 */
package com.dravara.daxiong.ui.reader;

import android.content.Context;
import android.content.Intent;

import com.selrelio.x.reader.XReaderActivity;
import com.selrelio.x.reader.model.bean.CollBook;

public class XReaderProxyActivity extends XReaderActivity {


    public static void startActivity(Context context, int bookId, boolean isBookShelfAdded, int supplyChapterPos) {
        Intent intent = new Intent(context, XReaderProxyActivity.class);
        intent.putExtra("extra_is_collected", true);
        intent.putExtra(EXTRA_BOOK_IN_SHELF, isBookShelfAdded);
        intent.putExtra(EXTRA_COLL_BOOK, XReaderActivity.newDefaultBook(bookId));
        intent.putExtra(EXTRA_SUPPLY_CHAPTER_POS, supplyChapterPos);
        // The class loader that loaded CollBook is used when the extras are unparcelled, so the
        // parcelled book in the extras can be read back.
        intent.setExtrasClassLoader(CollBook.class.getClassLoader());
        context.startActivity(intent);
    }
}
