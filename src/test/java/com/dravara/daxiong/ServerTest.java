/*
 * Gives each test its own StubServer. Before each test a server is started on a free port and
 * RetrofitHelper.SERVER is pointed at it; after each test the server is stopped and the property
 * cleared. login and signIn run the SMS-code flow against that server for the fixed PHONE number,
 * and only signIn leaves the app signed in.
 */
package com.dravara.daxiong;

import com.dravara.common.AppPreferences;
import com.dravara.common.http.RetrofitHelper;
import com.dravara.daxiong.data.network.model.request.LoginModel;
import com.dravara.daxiong.repository.DataRepository;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the tests that need the backend: its replacement runs on a free port, named by the
 * daxiong.server setting.
 */
public abstract class ServerTest extends AppTest {

    protected static final String PHONE = "13800000001";

    protected StubServer server;
    protected DataRepository repository;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // start(0) gives back the port the server bound to, so the base URL never depends on a
        // fixed port.
        System.setProperty(RetrofitHelper.SERVER, "http://127.0.0.1:" + server.start(0));
        repository = DataRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RetrofitHelper.SERVER);
    }

    /** Logs PHONE in with the code the server sent, and returns the session id. */
    protected String login() {
        repository.requestSmsCode(PHONE).blockingFirst();
        // The code is read back from the server rather than fixed, so requestSmsCode must come
        // first; the session id comes from the login response's data.
        return repository.requestLogin(loginModel(server.smsCode(PHONE))).blockingFirst().getData().getSessionId();
    }

    /** Logs PHONE in and stores the session as the login screen does, so the app is signed in. */
    protected String signIn() {
        String session = login();
        // Once the session is stored in AppPreferences, screens built afterwards act as signed in;
        // login alone leaves the app signed out.
        AppPreferences.getInstance().updateSessionId(session);
        return session;
    }

    protected static LoginModel loginModel(String code) {
        LoginModel model = new LoginModel();
        model.setMobile(PHONE);
        model.setAuthCode(code);
        return model;
    }
}
