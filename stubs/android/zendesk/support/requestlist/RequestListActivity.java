/*
 * Stand-in for the Zendesk SDK's request list screen, a service that is not served: a plain
 * screen saying whose support requests would be listed and where.
 */
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.core.Zendesk;

public class RequestListActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("Support requests of " + Zendesk.INSTANCE.getIdentity() + " at " + Zendesk.INSTANCE.getUrl());
        setContentView(text);
    }

    public static final class Builder {
        public void show(Context context) {
            context.startActivity(new Intent(context, RequestListActivity.class));
        }
    }
}
