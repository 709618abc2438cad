/*
 * Replacement for the RSS reader library the app imports (not served by a registry): fetches an
 * RSS 2.0 or Atom feed over HTTP and reads its entries in feed order.
 */
package com.tmm.android.rssreader.reader;

import com.tmm.android.rssreader.util.Article;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class RssReader {
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']",
            Pattern.CASE_INSENSITIVE);

    /**
     * Returns at most max entries of the feed at feedUrl; an empty list when it can't be fetched
     * or read.
     */
    public static List<Article> getLatestRssFeed(String feedUrl, int max) {
        List<Article> articles = new ArrayList<Article>();
        if (feedUrl == null) {
            return articles;
        }
        URLConnection connection = null;
        try {
            connection = new URL(feedUrl.trim()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(false);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(in);
                NodeList entries = doc.getElementsByTagName("item");
                if (entries.getLength() == 0) {
                    entries = doc.getElementsByTagName("entry");
                }
                for (int i = 0; i < entries.getLength() && articles.size() < max; i++) {
                    articles.add(readArticle((Element) entries.item(i)));
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return articles;
    }

    private static Article readArticle(Element entry) {
        Article article = new Article();
        article.setTitle(text(entry, "title"));
        String description = text(entry, "description");
        if (description == null) {
            description = text(entry, "content:encoded");
        }
        if (description == null) {
            description = text(entry, "summary");
        }
        if (description == null) {
            description = text(entry, "content");
        }
        article.setDescription(description);
        String pubDate = text(entry, "pubDate");
        if (pubDate == null) {
            pubDate = text(entry, "updated");
        }
        article.setPubDate(pubDate);

        String link = text(entry, "link");
        if (link == null || link.length() == 0) {
            link = attribute(entry, "link", "href");
        }
        if (link != null) {
            try {
                article.setUrl(new URL(link.trim()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        String image = attribute(entry, "enclosure", "url");
        if (image == null) {
            image = attribute(entry, "media:content", "url");
        }
        if (image == null) {
            image = attribute(entry, "media:thumbnail", "url");
        }
        if (image == null && description != null) {
            Matcher m = IMG_SRC.matcher(description);
            if (m.find()) {
                image = m.group(1);
            }
        }
        article.setImageUrl(image);
        return article;
    }

    private static Element child(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String tag) {
        Element e = child(parent, tag);
        return e == null ? null : e.getTextContent().trim();
    }

    private static String attribute(Element parent, String tag, String name) {
        Element e = child(parent, tag);
        if (e == null || !e.hasAttribute(name)) {
            return null;
        }
        return e.getAttribute(name);
    }
}
