/*
 * Redeems one prize on the server and reports the outcome. onPreExecute shows a progress dialog
 * kept in the adapter. redeem takes the prize id and cost as arguments 0 and 1, posts the user's
 * identity with the prize id, and on code 0 lowers the adapter's userPoints by the cost.
 * showResult closes the progress dialog and shows a success dialog, whose button updates the
 * action-bar points through RedeemSuccessListener, or an error dialog.
 */
package com.fenlenex.velvonix.games.leagues.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenlenex.velvonix.R;
import com.fenlenex.velvonix.download.ConnectionState;
import com.fenlenex.velvonix.download.NetworkClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class RedeemPrizeTask extends AsyncTask<String, Void, Integer> {

    final PrizeAdapter adapter;

    RedeemPrizeTask(PrizeAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    protected Integer doInBackground(String... strings) {
        return redeem(strings);
    }

    /**
     * Returns the server's "code" value, or -1 when the request, parsing or cost conversion
     * throws.
     */
    protected final Integer redeem(String... prizeDetails) {
        NetworkClient networkClient = new NetworkClient(adapter.context);
        List<NameValuePair> nameValuePairs = new ArrayList<>(2);
        nameValuePairs.add(new BasicNameValuePair("email", ConnectionState.getUserEmail()));
        nameValuePairs.add(new BasicNameValuePair("device", ConnectionState.getMacAddress()));
        nameValuePairs.add(new BasicNameValuePair("client_id", "" + ConnectionState.getClientId()));
        nameValuePairs.add(new BasicNameValuePair("prize_id", prizeDetails[0]));

        int returnCode;
        try {
            JSONObject jsonObject = networkClient.postForJsonSecure("https://games.example/index.php/api/redeem_prize", nameValuePairs);
            returnCode = jsonObject.getInt("code");

            // Código 0: premio canjeado, se descuentan sus puntos
            if (returnCode == 0) {
                // The deduction happens locally on this background thread; with 250 points and a
                // 100-point prize userPoints becomes 150. Rows already on screen keep the
                // listeners chosen with the old balance until getView binds them again.
                adapter.userPoints -= Integer.valueOf(prizeDetails[1]);
            }
            returnCode = jsonObject.getInt("code");
        } catch (Exception e) {
            returnCode = -1;
            e.printStackTrace();
        }

        return returnCode;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        adapter.progressDialog = new ProgressDialog(adapter.context);
        adapter.progressDialog.setMessage("Canjeando premio...");
        adapter.progressDialog.show();
    }

    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    protected void showResult(final Integer returnCode) {

        // Dismissing before branching closes the progress dialog on both outcomes.
        adapter.progressDialog.dismiss();

        try {
            // Every nonzero code, including the -1 set for an exception, shows the error dialog.
            if (returnCode == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage("Se ha enviado un correo electrónico a su cuenta para canjear el premio")
                        .setTitle("Canjeo premios")
                        .setPositiveButton(R.string.yes, new RedeemSuccessListener(this));
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage("Se ha producido un error en el proceso de compra.")
                        .setTitle("Canjeo premios")
                        .setPositiveButton(R.string.yes, new RedeemErrorListener(this));
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
