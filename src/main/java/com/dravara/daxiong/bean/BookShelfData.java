package com.dravara.daxiong.bean;

import com.dravara.daxiong.data.network.model.BookShelfDataModel;

import java.util.ArrayList;

/**
 * The user's shelf as the server sends it: the shelf items in order, the last book read first.
 */
public class BookShelfData extends ArrayList<BookShelfDataModel> {
}
