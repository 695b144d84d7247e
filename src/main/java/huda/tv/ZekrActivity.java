/*
 * Shows a text whose title comes from the "title" intent extra and whose HTML body is read from
 * assets under "azkar/" plus that title, rendered in a WebView. The title and body fields are set
 * in onCreate and read later by onClick. A single onClick serves three buttons: back finishes the
 * activity, print hands the WebView to the system PrintManager, and share sends the title and body
 * as plain text through a chooser.
 */
package huda.tv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlaRio.Helper.Helper;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ZekrActivity extends Activity implements OnClickListener {
	private WebView webView;
	private String ZekrTitle, zekrBody;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_zekr);
		InitUI();
		ZekrTitle = this.getIntent().getStringExtra("title");
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(ZekrTitle);
		// Lets a long title scroll inside its TextView.
		tvTitle.setMovementMethod(new ScrollingMovementMethod());
		Button btnBack = (Button) findViewById(R.id.btnBack);
		Button btnPrint = (Button) findViewById(R.id.btnPrint);
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnBack.setOnClickListener(this);
		btnPrint.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		// A missing title extra makes this path "azkar/null", since Java string concatenation
		// turns a null reference into that text.
		zekrBody = Helper.readAssets(this, "azkar/" + ZekrTitle);

		webView.loadDataWithBaseURL("", zekrBody, "text/html", "UTF-8", "");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void InitUI() {
		webView = (WebView) findViewById(R.id.webView);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);

		// A WebViewClient keeps any link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void onClick(View v) {
		// Built on every click, whatever the button; for title A and body B the text is "A", a
		// blank line, "B", a blank line, then " from" and the app name, before Helper.RemoveTags
		// runs on the whole string.
		String shareArticle = String.format("%s\r\n\r\n%s\r\n\r\n from %s app",
				ZekrTitle, zekrBody,
				getString(R.string.app_name));
		shareArticle=Helper.RemoveTags(shareArticle);
		switch (v.getId()) {

		case R.id.btnBack:
			this.finish();
			break;
		case R.id.btnPrint:
			// TargetApi only silences lint, so this runtime check keeps createPrintDocumentAdapter
			// and the print service from being used below KitKat.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				PrintManager printManager = (PrintManager) this
						.getSystemService(Context.PRINT_SERVICE);
				PrintDocumentAdapter printAdapter = webView
						.createPrintDocumentAdapter();
				// The title doubles as the print job name; the attributes are left at builder
				// defaults.
				printManager.print(ZekrTitle, printAdapter,
						new PrintAttributes.Builder().build());
			} else {
				Toast.makeText(
						this.getApplicationContext(),
						"Your android version doesn't support",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnShare:			
			// The subject is the app name and the body is the tag-stripped share text built above.
			Intent intent=new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, shareArticle);
			startActivity(Intent.createChooser(intent,  getString(R.string.share)));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		default:
			break;
		}
		// Back finishes the activity, and the default handling still runs for every key.
		return super.onKeyUp(keyCode, event);
	}

}
