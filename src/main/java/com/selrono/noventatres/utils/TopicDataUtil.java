/*
 * Refills a shared static list of TopicEntity from the topics string array.
 */
package com.selrono.noventatres.utils;

import com.obnolia.ja26tl.App;
import com.selrono.noventatres.R;
import com.selrono.noventatres.entity.TopicEntity;

import java.util.ArrayList;

/**
 * The topics shipped in the string-array "topics".
 */
public class TopicDataUtil {

    public static ArrayList<TopicEntity> topicEntities = new ArrayList<>();

    public static void initData() {
        // Cleared first so that calling initData again does not duplicate topics. The list object
        // itself stays the same, so holders of it see the refill.
        topicEntities.clear();
        for (String title : App.instance.getResources().getStringArray(R.array.topics)) {
            topicEntities.add(new TopicEntity(title));
        }
    }
}
