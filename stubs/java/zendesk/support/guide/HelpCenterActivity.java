// Stand-in for the Zendesk Support SDK's help center screen: a plain Activity started with the chosen ids.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike Zendesk's help center, this screen is an empty Activity; show only passes the chosen ids
 * as intent extras.
 */
public class HelpCenterActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private long[] categoryIds;
        private long[] sectionIds;

        public Builder withArticlesForCategoryIds(long... ids) {
            categoryIds = ids;
            return this;
        }

        public Builder withArticlesForSectionIds(long... ids) {
            sectionIds = ids;
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            if (categoryIds != null) {
                intent.putExtra("category_ids", categoryIds);
            }
            if (sectionIds != null) {
                intent.putExtra("section_ids", sectionIds);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
