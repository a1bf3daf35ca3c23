/*
 * Stand-in for the native stream configuration library (com.mobile.streamconfig; native-only,
 * not served). For one channel it reads the device's video ability XML through the given
 * source (MainStream and SubStream elements, each with Resolution elements holding index,
 * name, FrameRate and Bitrate children), lists the resolutions each stream offers, and reads or
 * writes the channel's compression configuration through the given callbacks, refusing
 * parameters the ability does not offer.
 */
package com.mobile.streamconfig;

import com.neutral.netsdk.NET_DVR_COMPRESSIONCFG_V30;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class StreamConfig {

    public static final int ERROR_NO_ABILITY = 1;
    public static final int ERROR_RELEASED = 2;
    public static final int ERROR_PARAM = 3;

    /** A bitrate index with this bit set is a custom bitrate of (index & ~bit) / 1024 kbit/s. */
    private static final int CUSTOM_BITRATE = 0x80000000;

    private final int channelNo;
    private final IGetVideoAbility abilitySource;
    private final IGetCompressInfo compressReader;
    private final ISetCompressInfo compressWriter;
    private Resolution[] mainResolutions;
    private Resolution[] subResolutions;
    private boolean needUpdate = true;
    private boolean released;
    private int lastError;

    private StreamConfig(int channelNo, IGetVideoAbility abilitySource, IGetCompressInfo compressReader,
                         ISetCompressInfo compressWriter) {
        this.channelNo = channelNo;
        this.abilitySource = abilitySource;
        this.compressReader = compressReader;
        this.compressWriter = compressWriter;
    }

    public static StreamConfig createStreamConfigInstance(int channelNo, IGetVideoAbility abilitySource,
                                                          IGetCompressInfo compressReader, ISetCompressInfo compressWriter) {
        if (abilitySource == null || compressReader == null || compressWriter == null) {
            return null;
        }
        return new StreamConfig(channelNo, abilitySource, compressReader, compressWriter);
    }

    public static void destroyStreamConfigInstance(StreamConfig config) {
        if (config != null) {
            synchronized (config) {
                config.released = true;
                config.mainResolutions = null;
                config.subResolutions = null;
            }
        }
    }

    public synchronized int getLastError() {
        return lastError;
    }

    /** The ability is read again on the next question about it. */
    public synchronized void setNeedtoUpdateAbility() {
        needUpdate = true;
    }

    private boolean loadAbility() {
        if (released) {
            lastError = ERROR_RELEASED;
            return false;
        }
        if (!needUpdate && mainResolutions != null) {
            return true;
        }
        String xml = abilitySource.GetVideoAbilityImpl(channelNo);
        Document document = null;
        if (xml != null && !xml.isEmpty()) {
            try {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                document = null;
            }
        }
        Resolution[] main = document == null ? null : streamResolutions(document, "MainStream");
        if (main == null || main.length == 0) {
            lastError = ERROR_NO_ABILITY;
            return false;
        }
        mainResolutions = main;
        subResolutions = streamResolutions(document, "SubStream");
        needUpdate = false;
        return true;
    }

    private static Resolution[] streamResolutions(Document document, String streamTag) {
        NodeList streams = document.getElementsByTagName(streamTag);
        if (streams.getLength() == 0) {
            return new Resolution[0];
        }
        List<Resolution> list = new ArrayList<>();
        for (Node node = streams.item(0).getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && "Resolution".equals(node.getNodeName())) {
                Element element = (Element) node;
                List<FrameRate> rates = new ArrayList<>();
                List<Bitrate> bitrates = new ArrayList<>();
                for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (!(child instanceof Element)) {
                        continue;
                    }
                    Element item = (Element) child;
                    if ("FrameRate".equals(item.getNodeName())) {
                        rates.add(new FrameRate(number(item, "index"), text(item, "name")));
                    } else if ("Bitrate".equals(item.getNodeName())) {
                        bitrates.add(new Bitrate(number(item, "index"), number(item, "value"), text(item, "name")));
                    }
                }
                list.add(new Resolution(number(element, "index"), text(element, "name"),
                        rates.toArray(new FrameRate[0]), bitrates.toArray(new Bitrate[0])));
            }
        }
        return list.toArray(new Resolution[0]);
    }

    private static String text(Element parent, String tag) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(node.getNodeName())) {
                return node.getTextContent().trim();
            }
        }
        return "";
    }

    private static int number(Element parent, String tag) {
        try {
            return Integer.parseInt(text(parent, tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized boolean isSupportSubStream() {
        return loadAbility() && subResolutions != null && subResolutions.length > 0;
    }

    /** The resolutions of the main (0) or sub (1) stream; null when the ability is not read. */
    public synchronized Resolution[] getSupportedResolutions(int streamType) {
        if (!loadAbility()) {
            return null;
        }
        Resolution[] resolutions = streamType == 1 ? subResolutions : mainResolutions;
        return resolutions == null ? null : resolutions.clone();
    }

    /** The channel's current parameters from the device; null after a failure (getLastError). */
    public synchronized StreamPara getStreamParameter() {
        if (released) {
            lastError = ERROR_RELEASED;
            return null;
        }
        NET_DVR_COMPRESSIONCFG_V30 config = new NET_DVR_COMPRESSIONCFG_V30();
        int result = compressReader.GetCompressInfoImpl(channelNo, config);
        if (result != 0) {
            lastError = result;
            return null;
        }
        StreamPara para = new StreamPara();
        para.SetResolution(0, config.mainStream.resolution);
        para.SetFrameRate(0, config.mainStream.frameRate);
        para.SetBitrate(0, config.mainStream.bitrate);
        para.SetResolution(1, config.subStream.resolution);
        para.SetFrameRate(1, config.subStream.frameRate);
        para.SetBitrate(1, config.subStream.bitrate);
        return para;
    }

    /** Writes the parameters to the device when the ability offers them; false otherwise. */
    public synchronized boolean setStreamParameter(StreamPara para) {
        if (para == null || !loadAbility()) {
            if (para == null) {
                lastError = ERROR_PARAM;
            }
            return false;
        }
        NET_DVR_COMPRESSIONCFG_V30 config = new NET_DVR_COMPRESSIONCFG_V30();
        if (!fill(para, 0, mainResolutions, config.mainStream)) {
            lastError = ERROR_PARAM;
            return false;
        }
        if (subResolutions != null && subResolutions.length > 0 && !fill(para, 1, subResolutions, config.subStream)) {
            lastError = ERROR_PARAM;
            return false;
        }
        int result = compressWriter.SetCompressInfoImpl(channelNo, config);
        if (result != 0) {
            lastError = result;
            return false;
        }
        return true;
    }

    private static boolean fill(StreamPara para, int streamType, Resolution[] offered,
                                NET_DVR_COMPRESSIONCFG_V30.Compression out) {
        Resolution resolution = null;
        for (Resolution candidate : offered) {
            if (candidate.getIndex() == para.GetResolution(streamType)) {
                resolution = candidate;
                break;
            }
        }
        if (resolution == null) {
            return false;
        }
        boolean rateOffered = false;
        for (FrameRate rate : resolution.getFrameRates()) {
            rateOffered |= rate.getIndex() == para.GetFrameRate(streamType);
        }
        int bitrateIndex = para.GetBitrate(streamType);
        int bitrate = -1;
        if ((bitrateIndex & CUSTOM_BITRATE) != 0) {
            bitrate = (bitrateIndex & ~CUSTOM_BITRATE) / 1024;
        } else {
            for (Bitrate candidate : resolution.getBitrates()) {
                if (candidate.getIndex() == bitrateIndex) {
                    bitrate = candidate.getValue();
                }
            }
        }
        if (!rateOffered || bitrate <= 0) {
            return false;
        }
        out.resolution = resolution.getIndex();
        out.frameRate = para.GetFrameRate(streamType);
        out.bitrate = bitrate;
        return true;
    }
}
