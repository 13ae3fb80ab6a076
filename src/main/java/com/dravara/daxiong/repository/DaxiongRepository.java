/*
 * Joins the preference, local database and remote API contracts into one interface, which
 * DataRepository implements by delegation.
 */
package com.dravara.daxiong.repository;

import com.dravara.common.PreferenceApi;
import com.dravara.daxiong.localdb.LocalDataSource;
import com.dravara.daxiong.remote.ApiService;

public interface DaxiongRepository extends PreferenceApi, LocalDataSource, ApiService {



}
