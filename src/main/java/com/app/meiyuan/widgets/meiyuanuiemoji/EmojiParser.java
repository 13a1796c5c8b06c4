package com.app.meiyuan.widgets.meiyuanuiemoji;

import android.content.Context;

/**
 * 表情码表与转换。消息中的表情以 "[e]码点十六进制[/e]" 传输（如 "[e]1f604[/e]"），不依赖服务端能否保存
 * 四字节字符；parseEmoji 把文本中的 Unicode 表情字符换成这种表情码，再由 ParseEmojiMsgUtil 显示成图片。
 */
public class EmojiParser {

    public static final String START = "[e]";
    public static final String END = "[/e]";

    /** 表情面板中的表情（Unicode 码点） */
    public static final int[] FACES = {
            0x1f604, 0x1f603, 0x1f600, 0x1f60a, 0x263a, 0x1f609, 0x1f60d, 0x1f618, 0x1f61a, 0x1f617,
            0x1f619, 0x1f61c, 0x1f61d, 0x1f61b, 0x1f633, 0x1f601, 0x1f614, 0x1f60c, 0x1f612, 0x1f61e,
            0x1f623, 0x1f622, 0x1f602, 0x1f62d, 0x1f62a, 0x1f625, 0x1f630, 0x1f605, 0x1f613, 0x1f629,
            0x1f62b, 0x1f628, 0x1f631, 0x1f620, 0x1f621, 0x1f624, 0x1f616, 0x1f606, 0x1f60b, 0x1f637,
            0x1f60e, 0x1f634, 0x1f635, 0x1f632, 0x1f61f, 0x1f626, 0x1f627, 0x1f608, 0x1f47f, 0x1f62e,
            0x1f62c, 0x1f610, 0x1f615, 0x1f62f, 0x1f636, 0x1f607, 0x1f60f, 0x1f611, 0x1f44d, 0x1f44e,
            0x1f44c, 0x1f44a, 0x270a, 0x270c, 0x1f44b, 0x270b, 0x1f450, 0x1f446, 0x1f447, 0x1f449,
            0x1f448, 0x1f64c, 0x1f64f, 0x1f44f, 0x1f4aa, 0x2764, 0x1f494, 0x1f339, 0x1f31f, 0x1f525,
    };

    private static EmojiParser instance;

    public static EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    /** 把文本中的 Unicode 表情换成表情码；已是表情码的部分不变 */
    public String parseEmoji(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                sb.append(toCode(cp));
                // 紧随的变体选择符 U+FE0F 属于同一个表情
                if (i + len < text.length() && text.charAt(i + len) == '\uFE0F') {
                    len++;
                }
            } else {
                sb.appendCodePoint(cp);
            }
            i += len;
        }
        return sb.toString();
    }

    public static String toCode(int codePoint) {
        return START + Integer.toHexString(codePoint) + END;
    }

    public static boolean isEmoji(int cp) {
        if (cp >= 0x1f300 && cp <= 0x1faff) {
            return true;
        }
        for (int face : FACES) {
            if (face == cp) {
                return true;
            }
        }
        return false;
    }
}
