package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.ResponseBean;

/**
 * A page of a book list: the response fields with the page's data.
 */
public class BookDatas<T> extends ResponseBean<T> {
}
