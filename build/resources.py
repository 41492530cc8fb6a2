#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Each AAR that maven-dependency-plugin copied to target/aar-files is unpacked under target/aar/<artifact>/;
  - its classes.jar (and libs/*.jar) are unpacked into target/classes, so that javac and the tests see them;
  - its res/ is copied to target/res/<artifact>/, rewritten where Debian's aapt (v1) can't read it.
The classes of AARs that only the tests use go to target/test-classes.
Then one `aapt package` over src/main/res and every library's res/ makes R.java for brivorio.miradio and
every library package (target/generated-sources/r) and the resource APK (target/resources.ap_) that
Robolectric reads through com/android/tools/test_config.properties on the test classpath.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
ASSETS = os.path.join(ROOT, 'src/main/assets')


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def rewrite(text, macros, folder):
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    if folder.startswith('values'):
        text = rewrite_values(text, macros)
    if folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', folder)
        if m and int(m.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if name.endswith('.xml'):
                with open(s, encoding='utf-8') as f:
                    text = f.read()
                with open(d, 'w', encoding='utf-8') as f:
                    f.write(rewrite(text, macros, folder))
            else:
                shutil.copyfile(s, d)


def main():
    for aar in glob.glob(os.path.join(T, 'aar-files', '*.aar')):
        dst = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
        if not os.path.isdir(dst):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dst)
    aars = sorted(glob.glob(os.path.join(T, 'aar', '*')))
    # AARs that only the tests use (Robolectric's androidx.test): their classes go to target/test-classes
    for aar in glob.glob(os.path.join(T, 'aar-test-files', '*.aar')):
        if not os.path.exists(os.path.join(T, 'aar-files', os.path.basename(aar))):
            with zipfile.ZipFile(aar) as z, zipfile.ZipFile(z.open('classes.jar')) as jar:
                jar.extractall(os.path.join(T, 'test-classes'), [n for n in jar.namelist() if not n.startswith('META-INF/')])
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    macros = {}
    for aar in aars:
        for values in glob.glob(os.path.join(aar, 'res', 'values*', '*.xml')):
            with open(values, encoding='utf-8') as f:
                for name, value in re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', f.read()):
                    macros[name] = value.strip()
    resdirs, packages = [], []
    for aar in aars:
        for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
            stamp = os.path.join(T, 'aar-stamps', os.path.basename(aar) + '-' + os.path.basename(jar))
            if os.path.exists(jar) and not os.path.exists(stamp):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
        with open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        if os.path.isdir(os.path.join(aar, 'res')):
            dst = os.path.join(T, 'res', os.path.basename(aar))
            if not os.path.isdir(dst):
                copy_res(os.path.join(aar, 'res'), dst, macros)
            resdirs.append(dst)
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(T, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(p for p in dict.fromkeys(packages) if p != 'brivorio.miradio')]
    cmd += ['-S', os.path.join(ROOT, 'src/main/res')]
    for d in resdirs:
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    # android:lStar (API 31) is unknown to this aapt and was dropped from the styleables: the libraries'
    # code still reads <Styleable>_android_lStar, so it gets the index of the styleable's own lStar.
    for java in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        with open(java, encoding='utf-8') as f:
            text = f.read()
        text = re.sub(r'( *)public static final int (\w+)_lStar = (\d+);',
                      r'\g<0>\n\1public static final int \2_android_lStar = \3;', text)
        with open(java, 'w', encoding='utf-8') as f:
            f.write(text)
    conf = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_assets=%s\n' % (ASSETS if os.path.isdir(ASSETS) else ''))
        f.write('android_custom_package=brivorio.miradio\n')


if __name__ == '__main__':
    main()
