/*
 * Opens the documentation PDF. It builds an http URL with type and lang query parameters and sends
 * an ACTION_VIEW intent with the PDF MIME type through a chooser. If no app can handle it, a short
 * toast is shown instead.
 */
package it.prilabex.remotecontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import it.prilabex.remotecontrol.R;

public class HelpProvider {
    /**
     * The path is api/Documentation; Uri.Builder encodes the type and lang values as query
     * parameters.
     */
    private static String getGeneralPdfUrl(String type, String language) {
        return new Uri.Builder().scheme("http").authority("heaters.example")
                .appendPath("api")
                .appendPath("Documentation")
                .appendQueryParameter("type", type)
                .appendQueryParameter("lang", language).build().toString();
    }

    public static void openGeneralHelp(Context context) {
        // The type is FlavorConstants.COMPANY_NAME and the language comes from the
        // default_language_for_alarms string resource, so the help language follows that resource.
        Uri pdfUri = Uri.parse(getGeneralPdfUrl(FlavorConstants.COMPANY_NAME, context.getString(R.string.default_language_for_alarms)));
        Log.i("PDF", "Opening pdf: " + pdfUri.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");

        Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.pdf_chooser_title));
        // The plain intent is checked instead of the chooser, because a chooser intent resolves to
        // the system chooser even when no PDF viewer is installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        } else {
            Toast.makeText(context, R.string.pdf_chooser_no_pdf_readers, Toast.LENGTH_SHORT).show();
        }
    }
}
