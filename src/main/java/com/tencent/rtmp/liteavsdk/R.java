package com.tencent.rtmp.liteavsdk;

public final class R {
    private R() {
    }

    public final static class id {
        private id() {
        }

        public final static int none = 2131297998;
        public final static int fill = 2131297135;
    }

    public final static class string {
        private string() {
        }

        public final static int VideoView_error_text_invalid_progressive_playback = 2131689487;
        public final static int mi_sample_rate = 2131689618;
        public final static int VideoView_player_IjkExoMediaPlayer = 2131689490;
        public final static int TrackType_audio = 2131689474;
        public final static int fps = 2131689571;
        public final static int VideoView_render_texture_view = 2131689495;
        public final static int toggle_player = 2131689692;
        public final static int media_information = 2131689599;
        public final static int show_info = 2131689684;
        public final static int seek_cost = 2131689671;
        public final static int v_cache = 2131689704;
        public final static int tracks = 2131689695;
        public final static int close = 2131689554;
        public final static int ijkplayer_dummy = 2131689579;
        public final static int recent = 2131689665;
        public final static int TrackType_unknown = 2131689478;
        public final static int mi_stream_fmt1 = 2131689619;
        public final static int settings = 2131689682;
        public final static int exit = 2131689570;
        public final static int mi_length = 2131689612;
        public final static int VideoView_error_button = 2131689486;
        public final static int VideoView_player_none = 2131689492;
        public final static int load_cost = 2131689597;
        public final static int mi_player = 2131689615;
        public final static int VideoView_render_surface_view = 2131689494;
        public final static int N_A = 2131689473;
        public final static int VideoView_ar_match_parent = 2131689485;
        public final static int vdec = 2131689705;
        public final static int a_cache = 2131689496;
        public final static int mi_codec = 2131689609;
        public final static int mi_pixel_format = 2131689614;
        public final static int TrackType_subtitle = 2131689476;
        public final static int mi_type = 2131689620;
        public final static int mi__selected_subtitle_track = 2131689605;
        public final static int bit_rate = 2131689539;
        public final static int sample = 2131689668;
        public final static int seek_load_cost = 2131689672;
        public final static int VideoView_ar_16_9_fit_parent = 2131689480;
        public final static int mi_channels = 2131689608;
        public final static int toggle_ratio = 2131689693;
        public final static int app_name = 2131689530;
        public final static int mi_frame_rate = 2131689610;
        public final static int VideoView_ar_aspect_fill_parent = 2131689482;
        public final static int mi_resolution = 2131689617;
        public final static int VideoView_ar_aspect_fit_parent = 2131689483;
        public final static int mi_profile_level = 2131689616;
        public final static int VideoView_player_AndroidMediaPlayer = 2131689489;
        public final static int mi_bit_rate = 2131689607;
        public final static int TrackType_metadata = 2131689475;
        public final static int toggle_render = 2131689694;
        public final static int mi_language = 2131689611;
        public final static int mi__selected_audio_track = 2131689604;
        public final static int mi__selected_video_track = 2131689606;
        public final static int tcp_speed = 2131689687;
        public final static int mi_media = 2131689613;
        public final static int VideoView_error_text_unknown = 2131689488;
        public final static int VideoView_ar_aspect_wrap_content = 2131689484;
        public final static int VideoView_ar_4_3_fit_parent = 2131689481;
        public final static int VideoView_player_IjkMediaPlayer = 2131689491;
        public final static int TrackType_video = 2131689479;
        public final static int VideoView_render_none = 2131689493;
        public final static int TrackType_timedtext = 2131689477;
    }
}
