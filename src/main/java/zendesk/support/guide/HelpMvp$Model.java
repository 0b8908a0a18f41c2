package zendesk.support.guide;

import j.k.d.f;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
        /**
         * Both lookups return void, so any item lists arrive through the f argument.
         */
        void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labels, f<List<HelpItem>> callback);

        void getArticlesForSection(SectionItem section, String[] labels, f<List<ArticleItem>> callback);
    }
