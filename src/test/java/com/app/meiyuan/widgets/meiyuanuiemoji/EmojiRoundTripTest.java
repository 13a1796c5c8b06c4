package com.app.meiyuan.widgets.meiyuanuiemoji;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiRoundTripTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unicodeEmojiBecomesACode() {
        assertEquals("好[e]1f604[/e]", EmojiParser.getInstance(context).parseEmoji("好\uD83D\uDE04"));
    }

    @Test
    public void codeIsShownAsOneImage() {
        SpannableString shown = ParseEmojiMsgUtil.getExpressionString(context, "好[e]1f604[/e]");
        ImageSpan[] spans = shown.getSpans(0, shown.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, shown.getSpanStart(spans[0]));
    }

    @Test
    public void faceTypedInTheInputIsSentAsCode() {
        SpannableStringBuilder input = new SpannableStringBuilder("好");
        input.append(ParseEmojiMsgUtil.getFaceSpan(context, 0x1f604));
        input.append("!");
        assertEquals("好[e]1f604[/e]!", ParseEmojiMsgUtil.convertToMsg(input, context));
    }
}
