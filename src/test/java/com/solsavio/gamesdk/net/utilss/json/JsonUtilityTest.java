/*
 * Checks that JsonUtility builds a GiftFragmentJBean from the type ReflectionUtils.discoverType
 * finds, filling its list of GiftDatas by JSON key. Numbers become strings for string fields (7 to
 * "7", 25 to "25"), and strings become numbers for numeric ones ("1" to 1). A JSON null or an
 * absent key leaves null, and an unknown key ("extra") is skipped.
 */
package com.solsavio.gamesdk.net.utilss.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solsavio.gamesdk.net.model.GiftFragmentJBean;
import com.solsavio.gamesdk.net.model.GiftFragmentJBean.GiftDatas;
import com.solsavio.gamesdk.net.utilss.reflection.ReflectionUtils;

import org.junit.Test;

import java.util.List;

public class JsonUtilityTest {

    @Test
    public void fillsNestedListByFieldName() throws Exception {
        String json = "{\"ret\":1,\"data\":["
                + "{\"game_id\":7,\"had\":\"1\",\"name\":\"新手礼包\",\"num\":\"0\",\"code\":\"AB12\",\"hd\":\"h1\"},"
                + "{\"game_id\":\"8\",\"had\":0,\"name\":\"VIP\",\"num\":25,\"code\":null,\"extra\":true}]}";
        GiftFragmentJBean bean = JsonUtility.<GiftFragmentJBean> createStrongObjectFromJSON(
                ReflectionUtils.discoverType(GiftFragmentJBean.class), json);

        List<GiftDatas> data = bean.getData();
        assertEquals(2, data.size());
        GiftDatas first = data.get(0);
        assertEquals("7", first.getGame_id());
        assertEquals(1, first.getHad());
        assertEquals("新手礼包", first.getName());
        assertEquals("0", first.getNum());
        assertEquals("AB12", first.getCode());
        assertEquals("h1", first.getHd());
        GiftDatas second = data.get(1);
        assertEquals(0, second.getHad());
        assertEquals("25", second.getNum());
        assertNull(second.getCode());
        assertNull(second.getHd());
    }

}
