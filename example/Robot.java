import com.brirerex.pobeye.Form;
import com.brirerex.pobeye.PobProto;
import com.brirerex.pobeye.PobServo;
import com.brirerex.pobeye.RGBFrame;
import com.brirerex.pobeye.System;
import com.brirerex.poblcd.GraphicBuffer;
import com.brirerex.poblcd.lcd;

/**
 * A pobEye robot program: it finds the red forms that the camera sees, turns servo 0 toward
 * the first one and shows their boxes on the LCD. The camera's 16x16 bundles fill the LCD's
 * top 64x64 pixels.
 */
public class Robot {

	public static void main(String[] args) {
		PobProto.configPortAAs(0, PobProto.AS_SERVO);
		PobProto.writeConfig();
		PobServo.init();
		PobServo.switchOn(0);
		RGBFrame.init();
		lcd.init();
		GraphicBuffer screen = new GraphicBuffer(lcd.WIDTH, lcd.HEIGHT, true);

		RGBFrame.grab();
		Form[] forms = RGBFrame.identify("RED");
		// The servo takes twice the form's centre in bundles, 0 to 32 across the 16-bundle
		// picture, scaled to 0..255: x 2 and width 3 give (4 + 3) * 255 / 32 = 55.
		if (forms.length > 0)
			PobServo.set(0, (forms[0].x * 2 + forms[0].width) * 255 / 32, 30);

		for (int i = 0; i < forms.length; i++) {
			Form form = forms[i];
			// Each bundle is 4 LCD pixels, and right and bottom are the last pixels inside the
			// box, so x 2 and width 3 span pixels 8 to 19.
			int left = form.x * 4, top = form.y * 4;
			int right = left + form.width * 4 - 1, bottom = top + form.height * 4 - 1;
			screen.drawLine(left, top, right, top);
			screen.drawLine(right, top, right, bottom);
			screen.drawLine(right, bottom, left, bottom);
			screen.drawLine(left, bottom, left, top);
			System.print("red form at ".concat(System.toString(form.x)).concat(",").concat(System.toString(form.y))
					.concat(" size ").concat(System.toString(form.width)).concat("x")
					.concat(System.toString(form.height)).concat("\n"));
		}
		// Row 64 lies just under the camera's 64x64 area and parts it from the count text.
		screen.drawLine(0, 64, 63, 64);
		screen.draw(2, 70, 4, System.toString(forms.length).concat(" RED"));
		lcd.draw(screen);
	}
}
