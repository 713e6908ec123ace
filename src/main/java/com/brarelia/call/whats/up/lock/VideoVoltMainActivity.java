package com.brarelia.call.whats.up.lock;

import android.app.Dialog;
import android.widget.VideoView;

// the photo vault's work for videos; a tap plays the video
public class VideoVoltMainActivity extends PhotoVoltMainActivity {

	public VideoVoltMainActivity() {
		type = "video/*";
		folder = "VideoVolt";
	}

	@Override
	void open(int position) {
		VideoView video = new VideoView(this);
		video.setVideoPath(paths.get(position));
		Dialog dialog = new Dialog(this);
		dialog.setContentView(video);
		dialog.show();
		video.start();
	}
}
