#!/usr/bin/env python3
"""Copies the resources of the unpacked AARs (target/aar/<name>/res) to target/aar-res/<name>, rewritten
to what Debian's aapt (v1) reads: <id> tags become <item type="id">, <macro>s go, an attr keeps the
format of its first definition and a styleable names each attr once. Prints the aapt arguments:
'-S dir' pairs, then --extra-packages with the app's R packages and the AARs'.
Usage: aar_res.py AAR_DIR OUT_DIR FRAMEWORK_APK APP_R_PACKAGES"""
import os, re, sys, shutil, subprocess
import xml.etree.ElementTree as ET
aar, out, framework, extra = sys.argv[1:5]
FRAMEWORK_ATTRS = set(re.findall(r'android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout))
SKIP = {'support-compat'}          # its attrs clash with androidx.core's; only its classes are used
ET.register_namespace('xliff', 'urn:oasis:names:tc:xliff:document:1.2')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
shutil.rmtree(out, ignore_errors=True)
dirs, pkgs, defined, macros = [], [], set(), {}

def strip(a):
    for k in list(a.attrib):
        if k != 'name':
            del a.attrib[k]
    for c in list(a):
        a.remove(c)

def unmacro(x):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], x)

def values(path, tgt):
    root = ET.fromstring(unmacro(open(path, encoding='utf-8').read()))
    for el in list(root):
        if el.tag == 'macro':
            root.remove(el)
        elif el.tag == 'dimen' and (el.text or '').endswith('%'):
            el.tag = 'item'; el.set('type', 'dimen'); el.set('format', 'fraction')   # aapt v1 wants it said
        elif el.tag == 'id':
            el.tag = 'item'; el.set('type', 'id')
        elif el.tag == 'style':
            for i in list(el):
                if (i.get('name') or '').startswith('android:') and i.get('name')[8:] not in FRAMEWORK_ATTRS:
                    el.remove(i)
        elif el.tag == 'attr':
            n = el.get('name')
            if n in defined:
                root.remove(el)
            else:
                defined.add(n)
        elif el.tag == 'declare-styleable':
            names = set()
            for a in list(el):
                n = a.get('name')
                if a.tag != 'attr' or n in names:
                    el.remove(a); continue
                names.add(n)
                if n.startswith('android:'):
                    strip(a)
                    if n[8:] not in FRAMEWORK_ATTRS:
                        # newer than the framework aapt links against: a placeholder attr of the
                        # package keeps the field R.styleable.<styleable>_android_<attr> that classes read
                        n = 'android_' + n[8:]; a.set('name', n)
                        if n not in defined:
                            defined.add(n); a.set('format', 'float')
                    continue
                if n in defined:
                    strip(a)
                elif a.get('format') or len(a):
                    defined.add(n)
    ET.ElementTree(root).write(tgt, encoding='utf-8', xml_declaration=True)

for name in sorted(os.listdir(aar)):
    res = os.path.join(aar, name, 'res')
    if name in SKIP or not os.path.isdir(res) or not os.listdir(res):
        continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(aar, name, 'AndroidManifest.xml')).read()).group(1)
    dst = os.path.join(out, name)
    for d, _, fs in os.walk(res):
        for f in fs:
            if os.path.basename(d).startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    walk = sorted(os.walk(res), key=lambda w: not os.path.basename(w[0]).startswith('values'))
    for d, _, fs in walk:
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) > 29:     # newer than the framework aapt links against
            continue
        for f in fs:
            src = os.path.join(d, f)
            tgt = os.path.join(dst, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(tgt), exist_ok=True)
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                values(src, tgt)
            elif f.endswith('.xml'):
                # aapt v1 knows no macros and wants '@+id' for an id that no values file declares
                x = open(src, encoding='utf-8').read()
                x = unmacro(x)
                open(tgt, 'w', encoding='utf-8').write(x.replace('"@id/', '"@+id/'))
            else:
                shutil.copyfile(src, tgt)
    dirs.append(dst); pkgs.append(pkg)
print(' '.join('-S ' + d for d in dirs), '--extra-packages', ':'.join([extra] + pkgs))
