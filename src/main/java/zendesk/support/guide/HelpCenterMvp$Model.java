package zendesk.support.guide;

import j.k.d.f;

import java.util.List;

import zendesk.support.SearchArticle;
import zendesk.support.SupportSdkSettings;

public interface HelpCenterMvp$Model {

        /**
         * Returns void, so any matching articles must come through the f argument.
         */
        void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, f<List<SearchArticle>> callback);

        void getSettings(f<SupportSdkSettings> callback);
    }
