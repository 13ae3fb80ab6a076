/*
 * Turns the module list from LibraryFragment into feed rows. setList keeps only modules that
 * viewTypeOf maps to a known type; getItemViewType maps each kept module again, and
 * onCreateViewHolder builds the matching holder with this adapter, which then gets a BindInfo
 * holding its position at bind time. The adapter also remembers the user-likes holder it created,
 * which the fragment uses for paging, and carries the callback the fragment notifies when
 * scrolling stops.
 */
package com.dravara.daxiong.ui.main.library.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.mvp.MessageView;
import com.dravara.common.seize.BaseViewHolder;
import com.dravara.common.seize.BindInfo;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.ui.main.library.viewholder.ConvergenceViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.HighScoreSelectedLinearLayoutViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.HighScoreSelectedViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.LeaderBoardMultiViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.ReadPrefViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.RecommendedViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.TodayMustReadViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.UserLikesViewHolder;
import com.dravara.daxiong.ui.main.library.viewholder.VideoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The library feed: one row per module, drawn by the view holder that its modelType (and, for book
 * modules, its styleType) names. Each holder loads its own books when it is bound.
 */
public class LibraryAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Told by the page when its list stops scrolling. */
    public interface LibraryCallback {
        void onScrollIdle();
    }

    /**
     * TYPE_UNKNOWN marks modules no holder draws; setList filters them out, so getItemViewType
     * never returns it for a listed module.
     */
    private static final int TYPE_UNKNOWN = 0;
    private static final int TYPE_TODAY_MUST_READ = 1;
    private static final int TYPE_HIGH_SCORE_GRID = 2;
    private static final int TYPE_HIGH_SCORE_LIST = 3;
    private static final int TYPE_RECOMMENDED = 4;
    private static final int TYPE_CONVERGENCE = 5;
    private static final int TYPE_LEADERBOARD = 6;
    private static final int TYPE_VIDEO = 7;
    private static final int TYPE_READ_PREF = 8;
    private static final int TYPE_USER_LIKES = 9;

    private final MessageView attachedPage;
    /**
     * Owned by the adapter: setList refills it in place, and getList returns this live list, not a
     * copy.
     */
    private final List<Module> list = new ArrayList<>();
    /**
     * Set from outside the adapter; LibraryFragment only reads it, to send onScrollIdle and to
     * find the video holder.
     */
    private LibraryCallback callback;
    /**
     * Overwritten each time a user-likes holder is created, so with several user-likes rows only
     * the newest holder is kept.
     */
    private UserLikesViewHolder userLikesViewHolder;

    public LibraryAdapter(MessageView attachedPage) {
        this.attachedPage = attachedPage;
    }

    /** The page the feed is shown on, named in click reports. */
    public MessageView getAttachedPage() {
        return attachedPage;
    }

    public List<Module> getList() {
        return list;
    }

    /** Shows these modules, leaving out those no holder draws; the caller notifies. */
    public void setList(List<Module> modules) {
        // Cleared first, so a null argument leaves the feed empty rather than unchanged.
        list.clear();
        if (modules == null) {
            return;
        }
        for (Module module : modules) {
            if (viewTypeOf(module) != TYPE_UNKNOWN) {
                list.add(module);
            }
        }
    }

    public LibraryCallback getCallback() {
        return callback;
    }

    public void setCallback(LibraryCallback callback) {
        this.callback = callback;
    }

    /** The "user likes" feed's holder once it is created, else null. */
    public UserLikesViewHolder getUserLikesViewHolder() {
        return userLikesViewHolder;
    }

    private static int viewTypeOf(Module module) {
        // The model type picks the row kind, and only recommend and list modules look further at
        // their style type. Example: a list module with style 7 becomes TYPE_HIGH_SCORE_LIST,
        // while a list module with any style not named here becomes TYPE_UNKNOWN and is dropped by
        // setList.
        switch (module.getModelType()) {
            case Module.MODEL_TYPE_LEADERBOARD:
                return TYPE_LEADERBOARD;
            case Module.MODEL_TYPE_VIDEO:
                return TYPE_VIDEO;
            case Module.MODEL_TYPE_READ_PREF:
                return TYPE_READ_PREF;
            case Module.MODEL_TYPE_FLOW:
                return TYPE_USER_LIKES;
            case Module.MODEL_TYPE_RECOMMEND:
            case Module.MODEL_TYPE_LIST:
                switch (module.getStyleType()) {
                    case Module.STYLE_TYPE_3:
                        return TYPE_TODAY_MUST_READ;
                    case Module.STYLE_TYPE_4:
                        return TYPE_HIGH_SCORE_GRID;
                    case Module.STYLE_TYPE_5:
                        return TYPE_RECOMMENDED;
                    case Module.STYLE_TYPE_7:
                        return TYPE_HIGH_SCORE_LIST;
                    case Module.STYLE_TYPE_8:
                        return TYPE_CONVERGENCE;
                    default:
                        return TYPE_UNKNOWN;
                }
            default:
                return TYPE_UNKNOWN;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeOf(list.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder is given this adapter, through which it reaches the adapter's list, page
        // and callback.
        switch (viewType) {
            case TYPE_TODAY_MUST_READ:
                // The first two books get a wide row each, the rest share rows of three.
                return new TodayMustReadViewHolder(parent, this, 1);
            case TYPE_HIGH_SCORE_GRID:
                return new HighScoreSelectedViewHolder(parent, this);
            case TYPE_HIGH_SCORE_LIST:
                return new HighScoreSelectedLinearLayoutViewHolder(parent, this);
            case TYPE_RECOMMENDED:
                return new RecommendedViewHolder(parent, this);
            case TYPE_CONVERGENCE:
                return new ConvergenceViewHolder(parent, this);
            case TYPE_LEADERBOARD:
                return new LeaderBoardMultiViewHolder(parent, this);
            case TYPE_VIDEO:
                return new VideoViewHolder(parent, this);
            case TYPE_USER_LIKES:
                // Remembered before it is returned, so getUserLikesViewHolder finds it as soon as
                // RecyclerView has created the row.
                userLikesViewHolder = new UserLikesViewHolder(parent, this);
                return userLikesViewHolder;
            case TYPE_READ_PREF:
            // TYPE_READ_PREF and any other type both get a read-preference holder; since setList
            // keeps unknown modules out, listed modules never reach the default.
            default:
                return new ReadPrefViewHolder(parent, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding is left to the holder itself; only the position is passed in.
        holder.onBindViewHolder(holder, new BindInfo(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
