package com.app.meiyuan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringCheckUtilTest {
    @Test
    public void chineseCountsTwiceAsMuchAsAscii() {
        assertEquals(7, StringCheckUtil.getLength("作品ab1"));
    }

    @Test
    public void introOf120ChineseCharactersFitsTheLimitOf240() {
        StringBuilder intro = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            intro.append('画');
        }
        assertTrue(StringCheckUtil.validateStrByLength(intro.toString(), 240));
        assertFalse(StringCheckUtil.validateStrByLength(intro + "a", 240));
    }

    @Test
    public void fileNameFromUrlKeepsOnlyLettersDigitsAndChinese() {
        assertEquals("httpcdnexamplecomvoice12amr", StringCheckUtil.replaceSpecStr("http://cdn.example.com/voice_12.amr"));
    }
}
