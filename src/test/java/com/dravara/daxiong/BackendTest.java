package com.dravara.daxiong;

import com.dravara.common.bean.ResponseBean;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.bean.BookShelfData;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.ChapterContent;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.selrelio.reader.network.api.ReaderRepository;

import org.junit.Test;

import java.util.List;

import base.app.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's repositories against the backend replacement.
 */
public class BackendTest extends ServerTest {

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        assertEquals(1, repository.requestSmsCode(PHONE).blockingFirst().getStatus());
        String code = server.smsCode(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";

        ResponseBean<UserInfo> refused = repository.requestLogin(loginModel(wrong)).blockingFirst();
        assertNotEquals(1, refused.getStatus());
        assertFalse(refused.getMessage().isEmpty());

        ResponseBean<UserInfo> accepted = repository.requestLogin(loginModel(code)).blockingFirst();
        assertEquals(1, accepted.getStatus());
        assertFalse(accepted.getData().getSessionId().isEmpty());
    }

    @Test
    public void bookAddedToShelfIsListedThenDeleted() {
        String session = login();
        String imei = DeviceUtils.getIMEI(AppContext.getContext());
        assertEquals(1, repository.requestAddToShelf(5, imei, session).blockingFirst().getStatus());

        BookShelfData shelf = repository.requestBookShelf(imei, session).blockingFirst().getData();
        assertEquals(1, shelf.size());
        assertEquals(5, shelf.get(0).getBookId());

        repository.requestDeleteBookFromShelf(imei, session, new int[]{shelf.get(0).getId()}).blockingFirst();
        assertTrue(repository.requestBookShelf(imei, session).blockingFirst().getData().isEmpty());
    }

    @Test
    public void filteredBookListPages() {
        // finished (0) books for girls (2), two to a page
        BookDatas<List<Book>> first = repository.requestFinishedBooks(0, null, null, 2, 1, 2).blockingFirst();
        assertEquals(2, first.getData().size());
        assertTrue(first.getPages() > 1);
        BookDatas<List<Book>> second = repository.requestFinishedBooks(0, null, null, 2, 2, 2).blockingFirst();
        assertNotEquals(first.getData().get(0).getId(), second.getData().get(0).getId());
        for (Book book : first.getData()) {
            assertEquals(0, book.getBookFinish());
        }
    }

    @Test
    public void searchFindsABookByItsAuthor() {
        List<Book> found = repository.requestSearchBooks(1, 10, "墨问").blockingFirst().getData();
        assertEquals(2, found.size());
        assertEquals("墨问", found.get(0).getBookAuthor());
    }

    @Test
    public void readerRepositoryLoadsAChapterText() {
        ChapterContent content = ReaderRepository.getInstance().requestChapterContentById(302).blockingGet();
        assertEquals(3, content.getBookId());
        assertFalse(content.getChapterContent().isEmpty());
    }
}
