package com.dravara.daxiong.ui.main.library.viewholder;

import b.c.a.b.a_2;

import com.dravara.daxiong.data.network.model.LeaderBoardParam;

import java.util.List;

/**
 * Subclassing keeps List<LeaderBoardParam> in the generic superclass signature, which survives
 * erasure and can be read at runtime.
 */
class LeaderBoardParamListTypeToken extends a_2<List<LeaderBoardParam>> {

    private final LeaderBoardMultiViewHolder holder;

    LeaderBoardParamListTypeToken(LeaderBoardMultiViewHolder holder) {
        this.holder = holder;
    }

}
