/*
 * Turns device ability XML into model objects. The private parse step yields a DOM document, or
 * null for empty or unreadable input. The text and number helpers read the first element with a
 * tag and fall back to null or 0, so a missing field becomes a default instead of an exception.
 * Each public reader parses once and then maps tags onto setters, either from the root element or
 * from each Resolution element.
 */
package com.videogo.deviceability;

import android.text.TextUtils;

import com.videogo.device.DeviceAbility;
import com.videogo.device.PTZAbility;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the ability XML documents a device answers with (see DeviceAbilityRequest).
 */
public class DeviceAbilityXMLAnalysis {

    private static Document parse(String xml) {
        // Null or empty input returns null without calling the parser.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        // Any parser setup or parse failure is caught and turned into null, so callers only need a
        // null check.
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element parent, String tag) {
        // getElementsByTagName searches descendants at any depth in document order, and only the
        // first match is used.
        NodeList list = parent.getElementsByTagName(tag);
        // An absent tag gives null; the text is trimmed, so " 5 " reads as "5".
        return list.getLength() > 0 ? list.item(0).getTextContent().trim() : null;
    }

    private static int number(Element parent, String tag) {
        String value = text(parent, tag);
        try {
            // A value such as "12" gives 12; a missing tag gives 0, and "abc" or "1.5" also give 0
            // through the catch.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The resolutions a recording can be converted to on playback, each with its frame rates and
     * bitrates (Resolution elements with index, name, FrameRate and Bitrate children, and
     * maxBitrate/minBitrate). Null when the document has none.
     */
    public static ConvertResolution[] parsePlayConvertXmlString(String xml) {
        Document document = parse(xml);
        if (document == null) {
            return null;
        }
        // Resolution elements are collected from the whole document, not only from direct children
        // of the root.
        NodeList resolutions = document.getElementsByTagName("Resolution");
        if (resolutions.getLength() == 0) {
            return null;
        }
        ConvertResolution[] result = new ConvertResolution[resolutions.getLength()];
        for (int i = 0; i < resolutions.getLength(); i++) {
            Element element = (Element) resolutions.item(i);
            ConvertResolution resolution = new ConvertResolution();
            resolution.setIndex(number(element, "index"));
            resolution.setName(text(element, "name"));
            resolution.setMaxBitrate(number(element, "maxBitrate"));
            resolution.setMinBitrate(number(element, "minBitrate"));
            // A Resolution with no FrameRate elements gets an empty array, not null; the same
            // holds for Bitrate below.
            NodeList frameRates = element.getElementsByTagName("FrameRate");
            ConvertFrameRate[] rates = new ConvertFrameRate[frameRates.getLength()];
            for (int j = 0; j < frameRates.getLength(); j++) {
                Element rate = (Element) frameRates.item(j);
                rates[j] = new ConvertFrameRate(number(rate, "index"), text(rate, "name"));
            }
            resolution.setFrameRates(rates);
            NodeList bitrates = element.getElementsByTagName("Bitrate");
            ConvertBitrate[] rateList = new ConvertBitrate[bitrates.getLength()];
            for (int j = 0; j < bitrates.getLength(); j++) {
                Element rate = (Element) bitrates.item(j);
                rateList[j] = new ConvertBitrate(number(rate, "index"), number(rate, "value"), text(rate, "name"));
            }
            resolution.setBitrates(rateList);
            result[i] = resolution;
        }
        return result;
    }

    /**
     * The PTZ ability of a channel, or null when the document is not a PTZ ability.
     */
    public static PTZAbility parsePTZAbilityXmlString(String xml) {
        Document document = parse(xml);
        if (document == null) {
            return null;
        }
        Element root = document.getDocumentElement();
        // The document counts as a PTZ ability when at least one of these five tags is present.
        if (text(root, "ControlType") == null && text(root, "ScheduleTaskType") == null
                && text(root, "ParkActionType") == null && text(root, "PrivacyMask") == null
                && text(root, "MirrorRange") == null) {
            return null;
        }
        PTZAbility ability = new PTZAbility();
        ability.setControlTypes(text(root, "ControlType"));
        ability.setSchduleTaskTypes(text(root, "ScheduleTaskType"));
        ability.setParkActionTypes(text(root, "ParkActionType"));
        // Privacy masking is enabled only when the text is "true", in any letter case; an absent
        // tag gives false.
        ability.setPrivacyMaskEnable("true".equalsIgnoreCase(text(root, "PrivacyMask")));
        ability.setMirrorRange(text(root, "MirrorRange"));
        return ability;
    }

    /**
     * Fills the device's software and hardware ability (preview channels, SD cards, hard disks,
     * PTZ and timing support); false when the document cannot be read.
     */
    public static boolean analysisDeviceSoftHardWareAbility(DeviceAbility deviceAbility, String xml) {
        Document document = parse(xml);
        // The XML is parsed before the null check on deviceAbility, so unreadable XML and a null
        // target both return false.
        if (deviceAbility == null || document == null) {
            return false;
        }
        Element root = document.getDocumentElement();
        deviceAbility.setMaxPreviewNum(number(root, "MaxPreviewNum"));
        deviceAbility.setSDNum(number(root, "SDNum"));
        deviceAbility.setHardDiskNum(number(root, "HardDiskNum"));
        deviceAbility.setPtzSupport(number(root, "PTZSupport"));
        deviceAbility.setIsSupportTiming("true".equalsIgnoreCase(text(root, "Timing")));
        // The success flag is set even when every numeric tag was missing and therefore read as 0.
        deviceAbility.setGetSoftHardWareAbilitySuccess(true);
        return true;
    }
}
