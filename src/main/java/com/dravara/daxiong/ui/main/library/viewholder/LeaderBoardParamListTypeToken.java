/*
 * Subclasses Gson's TypeToken so that the full generic type List<LeaderBoardParam> survives
 * erasure and can be passed to Gson when parsing a list of board parameters.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import com.google.gson.reflect.TypeToken;

import com.dravara.daxiong.data.network.model.LeaderBoardParam;

import java.util.List;

class LeaderBoardParamListTypeToken extends TypeToken<List<LeaderBoardParam>> {

    private final LeaderBoardMultiViewHolder holder;

    LeaderBoardParamListTypeToken(LeaderBoardMultiViewHolder holder) {
        this.holder = holder;
    }

}
